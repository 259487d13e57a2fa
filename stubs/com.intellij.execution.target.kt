// Stand-in of the host IDE.
package com.intellij.execution.target

/** The local machine: its paths are the same as here. */
class TargetEnvironment

class TargetEnvironmentRequest
