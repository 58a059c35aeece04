// Stand-in for the EBG host: the request context, one per thread.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class EBContext {
    private static final ThreadLocal<EBContext> CONTEXT = ThreadLocal.withInitial(EBContext::new);

    private String charset;
    private int timeOut;
    private String ip;
    private int port;
    private Map<String, String> bankParameters = new HashMap<>();
    private boolean receiptFormatFile;
    private boolean removeWriteResponseLog;

    public static EBContext getContext() {
        return CONTEXT.get();
    }
}
