/*
 * Checks dependency discovery. One test checks RequestCache dropping expired groups. The other
 * checks the controller from ServiceRequestAnalyser reporting a dependency when a server request
 * encloses in time a client request with the same dependency id. request() builds a ServiceRequest
 * with a fresh transaction id from the given time, duration, observation type, dependency id,
 * namespace and operation. Exported dependencies are caught by an in-memory log4j appender on the
 * DependencyDiscoveryController logger, which is removed again in finally.
 */
package com.ca.wsdm.monitor.dependency;

import static org.junit.Assert.*;

import com.ca.unicenter.wsdm.wsdm31mmi.ServiceRequestInfo;
import com.ca.unicenter.wsdm.wsdm31mmi.TransactionInfo;
import com.ca.wsdm.monitor.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class ServiceRequestAnalyserTest {

    private static ServiceRequest request(long time, long duration, int observation, String dependencyId,
                                          String namespace, String operation) {
        TransactionInfo trans = new TransactionInfo();
        trans.setTransactionId(ServiceRequest.generateTransactionId());
        trans.setTransactionTime(time);
        ServiceRequestInfo info = new ServiceRequestInfo();
        info.setTransactionInfo(trans);
        info.setDuration(duration);
        info.setObservationType(observation);
        info.setServiceDependencyId(dependencyId);
        info.setOperationNameSpace(namespace);
        info.setOperationName(operation);
        info.setPortAddress("http://localhost/svc");
        return new ServiceRequest(info, "AxisHandler", "127.0.0.1");
    }

    @Test
    public void expiredGroupsLeaveTheCache() throws Exception {
        // All records are stamped one second in the past, so with the argument 0 the test expects
        // them to be expired.
        RequestCache cache = new RequestCache(0);
        long past = System.currentTimeMillis() - 1000;
        for (int i = 0; i < 3; i++) {
            cache.addRequestRecord(new RequestRecord(past, "H", 1, "127.0.0.1", "dep-" + i, 10, "urn:a", "opA"));
        }
        cache.addRequestRecord(new RequestRecord(past, "H", 1, "127.0.0.1", "dep-9", 10, "urn:a", "opA"));
        java.lang.reflect.Field groups = RequestCache.class.getDeclaredField("keyCache");
        groups.setAccessible(true);
        // After the fourth record only one group remains in keyCache, read by reflection because
        // the field is not public.
        assertEquals(1, ((java.util.Map) groups.get(cache)).size());
    }

    @Test
    public void enclosedClientCallIsANewDependencyOnce() {
        final List exported = new ArrayList();
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) { exported.add(event.getRenderedMessage()); }
            public void close() { }
            public boolean requiresLayout() { return false; }
        };
        org.apache.log4j.Logger log4j = org.apache.log4j.Logger.getLogger("com.ca.wsdm.util.DependencyDiscoveryController");
        log4j.addAppender(appender);
        // INFO lets the exported messages reach the appender whatever level the logger had.
        log4j.setLevel(org.apache.log4j.Level.INFO);
        try {
            Controller controller = ServiceRequestAnalyser.getController();
            assertNotNull(controller);
            long now = System.currentTimeMillis();
            int server = ServiceRequest.SERVER_OBSERVATION_TYPE;
            int client = ServiceRequest.CLIENT_OBSERVATION_TYPE;

            // A server request alone reports nothing; the client request at now + 100 lasting 300
            // ms ends at now + 400, inside the server's now to now + 500 with the same dep-1, so
            // it is reported.
            assertFalse(controller.analyseRequest(request(now, 500, server, "dep-1", "urn:a", "opA")));
            assertTrue(controller.analyseRequest(request(now + 100, 300, client, "dep-1", "urn:b", "opB")));
            assertEquals(1, exported.size());
            // The message ends with caller namespace/operation -> called namespace/operation.
            assertTrue(exported.get(0).toString().endsWith("urn:a/opA -> urn:b/opB"));

            // the same pair seen again is already known
            assertFalse(controller.analyseRequest(request(now + 1000, 500, server, "dep-2", "urn:a", "opA")));
            assertFalse(controller.analyseRequest(request(now + 1100, 300, client, "dep-2", "urn:b", "opB")));
            // not enclosed in time, or another dependency id: no dependency
            assertFalse(controller.analyseRequest(request(now + 2000, 100, server, "dep-3", "urn:c", "opC")));
            // dep-3: the server runs from now + 2000 to now + 2100 but the client runs to now +
            // 2350, so it is not enclosed; dep-4 fits in time but has no server with that id.
            assertFalse(controller.analyseRequest(request(now + 2050, 300, client, "dep-3", "urn:d", "opD")));
            assertFalse(controller.analyseRequest(request(now + 2050, 10, client, "dep-4", "urn:d", "opD")));
            assertEquals(1, exported.size());
        } finally {
            log4j.removeAppender(appender);
            // A null level makes the logger inherit its level again.
            log4j.setLevel(null);
        }
    }
}
