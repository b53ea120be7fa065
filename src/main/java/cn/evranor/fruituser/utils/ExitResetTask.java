/*
 * Runs 2 seconds after the first back press, clearing exitPending and hiding the toast so that the
 * next press starts over.
 */
package cn.evranor.fruituser.utils;

class ExitResetTask implements Runnable {
    final DoubleBackExitHandler exitHandler;

    ExitResetTask(DoubleBackExitHandler exitHandler) {
        this.exitHandler = exitHandler;
    }

    @Override
    public void run() {
        exitHandler.exitPending = false;
        if (exitHandler.exitToast != null) {
            exitHandler.exitToast.cancel();
        }
    }
}
