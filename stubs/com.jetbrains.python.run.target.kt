// Host IDE stand-in.
package com.jetbrains.python.run.target

/**
 * Keeps nothing of the wrapped request, unlike the real type, which exposes it.
 */
class HelpersAwareTargetEnvironmentRequest(targetEnvironmentRequest: com.intellij.execution.target.TargetEnvironmentRequest)
