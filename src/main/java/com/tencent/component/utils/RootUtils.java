package com.tencent.component.utils;

import java.io.DataOutputStream;
import java.io.IOException;

public final class RootUtils {
    private RootUtils() {
    }

    public static boolean isRootAvailable() {
        return canRunAsRoot(new String[0]);
    }

    /**
     * True only if su starts, reads "exit" and ends with status 0. Any exception gives false, and
     * the process is always destroyed.
     */
    public static boolean canRunAsRoot(String... commands)
    {
        boolean result = false;
        Process process = null;
        try {
            process = buildRootCommand(commands);
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            // Ends an interactive su shell so that waitFor can return.
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
            int exitVal = process.exitValue();
            if (exitVal == 0)
                result = true;
        }
        catch (Throwable e)
        {
        }
        finally
        {
            if (process != null)
                try {
                    process.destroy();
                }
                catch (Throwable ignored)
                {
                }
        }
        return result;
    }

    /**
     * The caller owns the returned process and has to wait for or destroy it.
     */
    public static Process execAsRoot(String... commands)
            throws IOException
    {
        return buildRootCommand(commands);
    }

    private static Process buildRootCommand(String... commands)
            throws IOException
    {
        String[] command;
        if ((commands == null) || (commands.length == 0)) {
            command = new String[] { "su" };
        } else {
            // Example: {"ls", "/data"} becomes {"su", "-c", "ls", "/data"}, with each command its
            // own argument.
            command = new String[commands.length + 2];
            command[0] = "su";
            command[1] = "-c";
            System.arraycopy(commands, 0, command, 2, commands.length);
        }

        Runtime runtime = Runtime.getRuntime();
        return runtime.exec(command);
    }
}
