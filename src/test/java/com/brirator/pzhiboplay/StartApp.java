/*
 * Runs the app interactively. main hands this class to JUnit so that Robolectric can host it. The
 * single test launches the app through AppDriver, saves screens under target/screens, then reads
 * commands from standard input until quit or end of input. Each line is split into a verb and its
 * argument text and sent to the matching AppDriver call. The screen is then shown again unless the
 * call already set shown; errors from a command are printed and the loop goes on.
 */
package com.brirator.pzhiboplay;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The start command (README): Robolectric hosts the app, the stand-in backend runs on this machine,
 * each screen is printed and saved under target/screens, then commands come from standard input:
 * tap ID_OR_TEXT | swipe ID_OR_TEXT up|down|left|right | hold ID_OR_TEXT [SECONDS] | type ID_OR_TEXT TEXT |
 * enter | back [TIMES] | show | wait | quit (ID_OR_TEXT#N: the Nth of several).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // Going through JUnitCore makes the RunWith runner apply, which gives the test its
        // Robolectric environment.
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = AppDriver.launch();
        app.saveScreensTo(new File("target/screens"));
        app.show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        System.out.println("> tap ID_OR_TEXT | swipe ID_OR_TEXT up|down|left|right | hold ID_OR_TEXT [SECONDS]"
                + " | type ID_OR_TEXT TEXT | enter | back [TIMES] | show | wait | quit   (ID_OR_TEXT#N: the Nth of several)");
        for (String line; (line = in.readLine()) != null; ) {
            // The limit of 3 keeps the text of type whole: "type ev_name Hello world" gives [type,
            // ev_name, Hello world].
            String[] words = line.trim().split("\\s+", 3);
            // rest is everything after the verb, for example "list up" from "swipe list up".
            String rest = line.trim().substring(words[0].length()).trim();
            // With one word lastIndexOf is -1, so last is the whole of rest and before is empty;
            // "list up" gives last "up" and before "list".
            String last = rest.substring(rest.lastIndexOf(' ') + 1);
            String before = rest.substring(0, Math.max(rest.lastIndexOf(' '), 0)).trim();
            // Reset here and tested after the switch, so a command that set it again is not shown
            // a second time.
            app.shown = false;
            try {
                switch (words[0]) {
                    case "tap":
                        app.tap(rest);
                        break;
                    case "swipe":
                        app.swipe(before, last);
                        break;
                    case "hold":
                        // A trailing number counts as seconds only when words come before it:
                        // "hold item 2.5" holds item for 2.5 seconds, while "hold 2" holds the
                        // element named 2 for 1 second.
                        boolean timed = !before.isEmpty() && last.matches("\\d+(\\.\\d+)?");
                        app.hold(timed ? before : rest, timed ? Double.parseDouble(last) : 1);
                        break;
                    case "enter":
                        app.enter();
                        break;
                    case "type":
                        // Without text, type passes an empty string.
                        app.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "back":
                        // A bare back presses once; a non-numeric count throws
                        // NumberFormatException, which the catch below prints.
                        for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) {
                            app.back();
                        }
                        break;
                    case "wait":
                        app.settle();
                        break;
                    case "show":
                        break;
                    case "quit":
                        app.stop();
                        // Returning here skips the stop after the loop.
                        return;
                    default:
                        System.out.println("? " + line);
                        // An unknown verb, including a blank line, skips the redraw.
                        continue;
                }
                if (!app.shown) {
                    app.show();
                }
            } catch (AssertionError | RuntimeException e) {
                // The message gets a leading "!" and the loop reads the next command.
                System.out.println("! " + e);
            }
        }
        // End of input also stops the app.
        app.stop();
    }
}
