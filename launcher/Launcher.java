import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The start command's main: runs the app in Robolectric (StartTour), then exits (Robolectric leaves threads). */
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartTour.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
