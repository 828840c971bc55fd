package app.broadcast

/** Whether the screen is on, as EventReceiver kind 1 follows it. */
class ScreenStateHolder {
    var screenOn = true
}
