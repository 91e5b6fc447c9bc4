/*
 * Checks that EventSender appends one line per reported event to the file named by the EVENT_LOG
 * environment variable, fixing the field order and an empty computer field for the one-argument
 * constructor.
 */
package com.cisco.serviceability.util;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.Test;

public class EventSenderTest {
    @Test
    public void reportEventWritesOneLinePerEvent() throws Exception {
        Path log = Paths.get(System.getenv("EVENT_LOG"));
        // Deleting first leaves only this test's two lines.
        Files.deleteIfExists(log);
        new EventSender("Snmp").ReportEvent(1, 2, 3, "local event");
        new EventSender("host1", "Util").ReportEvent(4, 5, 6, "remote event");
        assertEquals(Arrays.asList(
                "computer= source=Snmp type=1 category=2 id=3 message=local event",
                "computer=host1 source=Util type=4 category=5 id=6 message=remote event"),
                Files.readAllLines(log));
    }
}
