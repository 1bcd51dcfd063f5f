/*
 * Gives util.TextLiveData the name FormField inside the common package.
 */
package common

typealias FormField = util.TextLiveData
