/*
 * Names each server a FastAPI run can launch: its command, an optional subcommand and the label
 * shown.
 */
package com.intellij.python.pro.fastapi

enum class Asgi(val command: String, val param: String?, val uiName: String) {
  FASTAPI_DEV("fastapi", "dev", "fastapi dev"),
  UVICORN("uvicorn", null, "Uvicorn"),
  HYPERCORN("hypercorn", null, "Hypercorn"),
}
