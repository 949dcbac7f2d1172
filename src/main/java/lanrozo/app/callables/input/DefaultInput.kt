/*
 * Request input that adds no fields beyond those of BaseInput.
 */
package lanrozo.app.callables.input

class DefaultInput : BaseInput()
