/*
 * Starts the mod the way the loader does and keeps what it wrote to standard error, so any test
 * class can start it and still check that output.
 */
package com.lorreto.bneyyam;

import com.lorreto.bneyyam.example.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.api.ModInitializer;

/** Starts the mod as the loader does, once per test run, and keeps what it logged. */
public final class ModHost {
    private static String startLog;

    private ModHost() {
    }

    /**
     * Synchronized and guarded by the null check, so repeated or concurrent calls share one run. A
     * failing run leaves startLog null, and the next call tries again.
     */
    public static synchronized String start() {
        if (startLog == null) {
            PrintStream err = System.err;
            ByteArrayOutputStream captured = new ByteArrayOutputStream();
            System.setErr(new PrintStream(captured, true));
            try {
                for (ModInitializer initializer : Start.entrypoints("main", ModInitializer.class)) {
                    initializer.onInitialize();
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                // Restored in finally, so a failing entrypoint does not leave standard error
                // captured.
                System.setErr(err);
            }
            startLog = captured.toString();
            // Echoed to the real stream, so the start-up output still shows in the test log.
            err.print(startLog);
        }
        return startLog;
    }
}
