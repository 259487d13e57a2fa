package com.intellij.python.pro.fastapi

/** The server a FastAPI run configuration starts, as `python -m <command> [<param>]`. */
enum class Asgi(val command: String, val param: String?, val uiName: String) {
  FASTAPI_DEV("fastapi", "dev", "fastapi dev"),
  UVICORN("uvicorn", null, "Uvicorn"),
  HYPERCORN("hypercorn", null, "Hypercorn"),
}
