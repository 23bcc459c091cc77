package ballerina.nats;

/**
 * Shutdown hook registered by ___init.main; runs the stop functions of every module.
 */
public class ___init$SignalListener extends Thread {

    public void run() {
        ___init.$moduleStop();
    }
}
