package progressbar;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * This class represents a simple console progress bar.
 * It outputs a progress bar of length 50 units.
 *
 */
public class ProgressBar {

    private final int BARS = 50;
    private int currentBars = 0;
    private int totalUnits;
    private int currentProgress;
    private PrintWriter pw;
    private static final char marker = '|';
    private static final char progressSymbol = '*';
    private static final char errorSymbol = '#';
    private boolean errorFlag = false;

    /**
     * Creates the progress bar.
     * @param out The output stream
     * @param totalUnits The total units. Progress is considered complete
     * when this many units have been reached.
     * @param message The message to display with the progress bar
     */
    public ProgressBar(OutputStream out, int totalUnits, String message) {
        this.totalUnits = totalUnits;
        pw = new PrintWriter(out);
        pw.println(marker + message);
        // The dashed line shows the full 50-column width under the message.
        pw.print(marker);
        for (int i=0; i < BARS; ++i) {
            pw.print('-');            
        }
        pw.println(marker + " => " + this.totalUnits);
        pw.print(marker);
        pw.flush();
    }

    private synchronized void update(int p) {
        currentProgress += p;
        // cp is the number of bars the total progress should fill, floor(progress * BARS / totalUnits)
        // in whole numbers. For example, progress 3 of 10 units fills 15 bars, 3 of 200 fills none yet.
        long cp = Math.floorDiv((long) currentProgress * BARS, totalUnits);
        // Bars are never erased, so negative progress prints nothing.
        while(currentBars < cp) {
            if(this.errorFlag)
                pw.print(errorSymbol);
            else
                pw.print(progressSymbol);
            ++currentBars;
            // Only the first symbol printed after an error flag is marked. If an update adds no
            // new bar, the flag carries over to the next one.
            errorFlag = false;
        }
        // The closing marker is printed only when progress lands exactly on totalUnits.
        if(currentProgress == totalUnits)
            pw.println(marker);
        pw.flush();

    }

    /**
     * Updates the progress by the given amount.
     * @param p The amount of progress to add
     */
    public synchronized void updateProgress(int p) {
        update(p);
    }

    /**
     * Updates the progress by one unit.
     */
    public synchronized void updateProgress() {
        updateProgress(1);
    }

    /**
     * Marks the next printed symbol as an error symbol,
     * and updates progress by one unit.
     */
    public synchronized void updateError() {
        updateError(1);
    }

    /**
     * Marks the next printed symbol as an error symbol,
     * and updates progress.
     * @param p The amount of progress to add.
     */
    public synchronized void updateError(int p) {
        this.errorFlag = true;
        update(p);
    }

    /**
     * Tests the progress bar class.
     * @param args The command line arguments
     */
    public static void main(String[] args) {
        int units = 10;
        ProgressBar pb = new ProgressBar(System.out, units,"Trial run");
        for(int i=0; i < units; ++i) {
            pb.updateProgress();
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
