package lanrozo.app.callables.input

/**
 * This input adds nothing to BaseInput: the device is named by deviceId.
 */
class DeviceCheckInput : BaseInput()
