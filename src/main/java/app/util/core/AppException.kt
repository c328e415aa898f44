/*
 * An unchecked exception type that carries only a message.
 */
package app.util.core

class AppException(message: String) : RuntimeException(message)
