package com.cisco.serviceability.snmp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.wfframework.remote.engine.WorkflowEngine;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SnmpServletTest {
    private static Server server;
    private static Path config;
    private static String url;

    @BeforeClass
    public static void start() throws Exception {
        config = Files.createTempDirectory("config");
        // Set before start so the webapp finds the folder; because Config.load rereads files at
        // each call, files written later by each test are seen without a restart.
        System.setProperty("com.cisco.config.dir", config.toString());
        // Port 0 lets the system pick a free port; getURI then reports the chosen one.
        server = new Server(0);
        server.setHandler(new WebAppContext("src/main/webapp", "/"));
        server.start();
        url = server.getURI().resolve("/SnmpServlet").toString();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static void write(String file, String... lines) throws IOException {
        Files.write(config.resolve(file), Arrays.asList(lines));
    }

    private static String fetch(String query, boolean post) throws IOException {
        // For GET the query rides in the URL; for POST the URL stays bare and the query becomes
        // the request body.
        HttpURLConnection c = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
        if (post) {
            c.setDoOutput(true);
            c.getOutputStream().write(query.getBytes(UTF_8));
        }
        // The header must match exactly, lowercase charset included, for both successful and empty
        // answers.
        assertEquals("text/xml;charset=utf-8", c.getContentType());
        try (InputStream in = c.getInputStream()) {
            // trim drops surrounding whitespace so comparisons ignore trailing newlines.
            return new String(in.readAllBytes(), UTF_8).trim();
        }
    }

    @Test
    public void telephonyApps() throws Exception {
        // Night has neither triggers nor script and Busy is not a script type, so the expected XML
        // shows the placeholders "Not Configured", "Not Available" and "Not Applicable", and
        // enabled flags come back as True or False.
        write("applications.properties", "apps=Sales,Night,Busy",
                "Sales.type=Cisco Script Application", "Sales.maxSessions=10", "Sales.enabled=true",
                "Sales.script=sales.aef", "Sales.triggers=2000,2001",
                "Night.type=Cisco Script Application", "Night.maxSessions=2", "Night.enabled=false",
                "Busy.type=Busy", "Busy.maxSessions=5", "Busy.enabled=true", "Busy.triggers=3000");
        String expected = "<TelephonyApps>"
                + "<TeleApp Name =\"Sales\" CTIRoutePoint=\"2000,2001\" MaxSession=\"10\" Enabled=\"True\" ScriptName=\"sales.aef\"/>"
                + "<TeleApp Name =\"Night\" CTIRoutePoint=\"Not Configured\" MaxSession=\"2\" Enabled=\"False\" ScriptName=\"Not Available\"/>"
                + "<TeleApp Name =\"Busy\" CTIRoutePoint=\"3000\" MaxSession=\"5\" Enabled=\"True\" ScriptName=\"Not Applicable\"/>"
                + "</TelephonyApps>";
        // GET and POST must yield the identical body.
        assertEquals(expected, fetch("ReqType=TelephonyApps", false));
        assertEquals(expected, fetch("ReqType=TelephonyApps", true));
    }

    @Test
    public void unknownReqTypeGivesAnEmptyBody() throws Exception {
        // Even with an empty body, fetch still requires the text/xml content type.
        assertEquals("", fetch("ReqType=Unknown", false));
    }

    @Test
    public void subsystemsStatusFromTheEngineOrEmptyWithoutOne() throws Exception {
        int port;
        // Opening and closing a socket on port 0 yields a port that was free a moment ago, for the
        // RMI registry.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        write("application.MADM.properties", "com.cisco.manager.rmi.port=" + port);
        write("subsystems.properties", "JTAPI=IN_SERVICE", "Email=OUT_OF_SERVICE");
        // Nothing listens on that port yet, so the servlet answers with the empty element.
        assertEquals("<SubsystemsStatus></SubsystemsStatus>", fetch("ReqType=SubsystemsStatus", false));

        // main creates the registry in this JVM and binds the engine; it stays up after main
        // returns, so later tests in the class also see it.
        WorkflowEngine.main(new String[0]);
        String status = fetch("ReqType=SubsystemsStatus", false);
        assertTrue(status, status.contains("<Subsystem Name =\"JTAPI\" Status=\"IN_SERVICE\"/>"));
        assertTrue(status, status.contains("<Subsystem Name =\"Email\" Status=\"OUT_OF_SERVICE\"/>"));
        // Exactly two Subsystem elements, one per entry of subsystems.properties, with nothing
        // between; their order is left open since the states come from a Hashtable.
        assertTrue(status, status.matches("<SubsystemsStatus>(<Subsystem [^>]*/>){2}</SubsystemsStatus>"));
    }
}
