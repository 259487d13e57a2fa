// Host IDE stand-in.
package com.intellij.execution.runners

class ExecutionEnvironment
