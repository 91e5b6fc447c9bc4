// Example of the util classes: loads the class named by the first argument through
// URLClassLoader, then reports the second argument as an event through EventSender.
import com.cisco.serviceability.util.EventSender;
import com.cisco.serviceability.util.URLClassLoader;

public class EventExample {
    public static void main(String[] args) throws Exception {
        Class<?> loaded = new URLClassLoader("example", ".").loadClass(args[0]);
        System.out.println("loaded " + loaded.getName());
        new EventSender("EventExample").ReportEvent(4, 0, 1000, args[1]);
    }
}
