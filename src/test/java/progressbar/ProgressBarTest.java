/*
 * Tests pin down the exact text a ProgressBar writes to a stream: a header with the message, a
 * 50-dash ruler and the total, then asterisks scaled to 50 columns, with a closing bar once the
 * total is reached. Each test writes into the in-memory buffer and compares the buffer's whole
 * content.
 */
package progressbar;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ProgressBarTest {

    private static final String NL = System.lineSeparator();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private static String header(String message, int total) {
        // The header ends with a bar, so the first progress symbol prints on the same line right
        // after it.
        return "|" + message + NL + "|" + "-".repeat(50) + "| => " + total + NL + "|";
    }

    @Test
    public void headerShowsMessageDashedLineAndTotal() {
        new ProgressBar(out, 10, "Copying");
        assertEquals(header("Copying", 10), out.toString());
    }

    @Test
    public void progressFillsBarsAndClosesAtTotal() {
        ProgressBar pb = new ProgressBar(out, 10, "m");
        pb.updateProgress(3);
        // 3 of 10 units gives 3 * 50 / 10 = 15 symbols; one more unit gives 20.
        assertEquals(header("m", 10) + "*".repeat(15), out.toString());
        pb.updateProgress();
        assertEquals(header("m", 10) + "*".repeat(20), out.toString());
        pb.updateProgress(6);
        assertEquals(header("m", 10) + "*".repeat(50) + "|" + NL, out.toString());
        out.reset();
        pb = new ProgressBar(out, 9, "Nine");
        for (int i = 0; i < 9; ++i) {
            pb.updateProgress();
        }
        // A total of 9 does not divide 50 evenly, yet nine single steps must still add up to
        // exactly 50 symbols.
        assertEquals(header("Nine", 9) + "*".repeat(50) + "|" + NL, out.toString());
    }

    @Test
    public void negativeProgressErasesNoBarsAndPrintsNothing() {
        ProgressBar pb = new ProgressBar(out, 10, "m");
        pb.updateProgress(3);
        pb.updateProgress(-2);
        assertEquals(header("m", 10) + "*".repeat(15), out.toString());
    }

    @Test
    public void errorMarksNextPrintedSymbolAndCarriesOver() {
        ProgressBar pb = new ProgressBar(out, 10, "m");
        pb.updateError();
        pb.updateError(2);
        // Each call marks the first symbol it prints with a hash: one unit prints 5 symbols and
        // two units print 10.
        assertEquals(header("m", 10) + "#****#*********", out.toString());
        out.reset();
        pb = new ProgressBar(out, 200, "m");
        pb.updateError();
        pb.updateProgress(3);
        // One error in 200 units is only a quarter column, so nothing prints until three more
        // units reach one column, and that symbol still shows the hash.
        assertEquals(header("m", 200) + "#", out.toString());
    }

    @Test
    public void trialRunPrintsFullBar() {
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            ProgressBar.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        assertEquals(header("Trial run", 10) + "*".repeat(50) + "|" + NL, out.toString());
    }
}
