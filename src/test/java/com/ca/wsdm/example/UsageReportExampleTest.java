/*
 * Launches a separate JVM from the running java.home in single-file source mode on
 * example/UsageReport.java. The class path holds the example directory, the compiled classes and
 * the list read from target/classpath.txt. The test expects exit status 0 and checks the CSV
 * report it prints.
 */
package com.ca.wsdm.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Runs the README example with the README's command and checks the report it prints.
 */
public class UsageReportExampleTest {

    @Test
    public void exampleLogsRequestsAndPrintsTheUsageReport() throws Exception {
        String cp = "example:target/classes:"
                + new String(Files.readAllBytes(Paths.get("target/classpath.txt")), StandardCharsets.UTF_8).trim();
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", cp, "example/UsageReport.java").redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, p.waitFor());
        assertTrue(out, out.contains(",Service Name,Operation,"));
        // The service and requestor total rows must match exactly, each as a whole line.
        assertTrue(out, out.contains("\nTOTALS FOR SERVICE,StockQuote,{{ALL OPERATIONS}},{{ALL REQUESTORS}},806,3600,166,4\n"));
        assertTrue(out, out.contains("\nTOTALS FOR REQUESTOR,StockQuote,getQuote,10.0.0.1,402,1800,82,2\n"));
    }
}
