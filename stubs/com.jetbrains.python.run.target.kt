// Stand-in of the host IDE.
package com.jetbrains.python.run.target

class HelpersAwareTargetEnvironmentRequest(val targetEnvironmentRequest: com.intellij.execution.target.TargetEnvironmentRequest)
