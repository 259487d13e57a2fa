/*
 * FastAPI launch settings; defaults run Uvicorn with --reload, debugging only user code.
 */
package com.intellij.python.pro.fastapi

class FastApiRunOptions {
  var file: String? = null
  var appName: String? = null
  var additionalOptions: String? = "--reload"
  var asgi: Asgi = Asgi.UVICORN
  var debugJustMyCode: Boolean = true
}
