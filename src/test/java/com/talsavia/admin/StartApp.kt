package com.talsavia.admin

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see README): launches the app under Robolectric through the launcher intent
 * with the backend replacement on this machine, signs in with -Dstart.user/-Dstart.password and
 * prints each screen reached.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val user = System.getProperty("start.user", "manager@acme.example")
        val password = System.getProperty("start.password", "Acme#2024")
        var shown: Any? = null
        fun report() {
            val top = Host.top
            if (top !== shown) println("== ${top.javaClass.simpleName}: ${Host.texts()}")
            shown = top
        }
        Host.launch()
        report()
        val steps = listOf(
            { Host.await(com.talsavia.admin.screens.LoginUserName::class.java); report()
              Host.type(R.id.edtUsername, user); Host.tap(R.id.btnLogin) },
            { Host.await(com.talsavia.admin.screens.LoginPassword::class.java); report()
              Host.type(R.id.edtPassword, password); Host.tap(R.id.btnConfirm) })
        steps.forEach { it() }
        repeat(100) { Host.run(100); report() }
    }
}
