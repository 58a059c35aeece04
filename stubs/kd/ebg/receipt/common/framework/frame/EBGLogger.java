// Stand-in for the EBG host: the receipt service's logger.
package kd.ebg.receipt.common.framework.frame;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBGLogger extends kd.ebg.egf.common.log.EBGLogger {
    protected EBGLogger(Logger logger) {
        super(logger);
    }

    public static EBGLogger getInstance() {
        return new EBGLogger(LoggerFactory.getLogger(EBGLogger.class));
    }

    @Override
    public EBGLogger getLogger(Class<?> cls) {
        return new EBGLogger(LoggerFactory.getLogger(cls));
    }
}
