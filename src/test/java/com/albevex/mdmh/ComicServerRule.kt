package com.albevex.mdmh

import com.albevex.mdmh.run.AppHost
import com.sun.net.httpserver.HttpServer
import org.junit.rules.ExternalResource

/** Runs the comic server stand-in, with its shipped data, around each test. */
class ComicServerRule : ExternalResource() {
    private lateinit var server: HttpServer

    override fun before() {
        server = AppHost.startServer()
    }

    override fun after() = server.stop(0)
}
