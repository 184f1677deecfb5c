/*
 * Package-private holder pairing a Log with a Message; fields stay mutable.
 */
package net.obnevex.common.log;

class LogMessage {

    Log logger;
    Message msg;

    public LogMessage(Log logger, Message msg) {
        this.logger = logger;
        this.msg = msg;
    }
}
