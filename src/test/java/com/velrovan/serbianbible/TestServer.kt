/*
 * Starts StubServer once per JVM and records its port in system properties, so later calls return
 * the same port.
 */
package com.velrovan.serbianbible

import stubserver.StubServer

// Starts the stand-in server once per JVM on a free port and points the setting (serbianbible.stub.port) at it.
object TestServer {
    /**
     * Locking on the properties object means concurrent first calls start only one server.
     */
    fun start(): Int = synchronized(System.getProperties()) {
        System.getProperty(STARTED)?.let { return it.toInt() }
        // Port 0 lets the system pick a free port.
        val port = StubServer.start(0).port()
        System.setProperty("serbianbible.stub.port", port.toString())
        System.setProperty(STARTED, port.toString())
        port
    }

    private const val STARTED = "serbianbible.stub.test.port"
}
