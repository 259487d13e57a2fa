// Stand-in of the host IDE.
package com.intellij.execution.runners

class ExecutionEnvironment
