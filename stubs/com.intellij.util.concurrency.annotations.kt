// Host IDE stand-in.
package com.intellij.util.concurrency.annotations

annotation class RequiresReadLock
/**
 * generateAssertion is ignored; the IDE instruments an assertion.
 */
annotation class RequiresBackgroundThread(val generateAssertion: Boolean = true)
