package app.common

/** The dispatcher slot TypeUtils.dispatcher holds; nothing is set in it yet. */
class Dispatcher
