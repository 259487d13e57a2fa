// Stand-in of the host IDE: the local machine is the only target.
package com.intellij.execution.target

class TargetEnvironment

class TargetEnvironmentRequest
