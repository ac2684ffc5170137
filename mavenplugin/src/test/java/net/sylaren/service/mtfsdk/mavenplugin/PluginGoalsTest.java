/*
 * Checks the goals of two Maven plugins found on the test classpath, both from their plugin
 * descriptors and by running the run goal directly. The descriptor test parses every plugin.xml
 * the class loader can see. Each run test sets fork and servicePort through configure, takes a
 * port from freePort, and probes it with accepts.
 */
package net.sylaren.service.mtfsdk.mavenplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import net.sylaren.service.mtfsdk.BaseWrapperRunMojo;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.descriptor.MojoDescriptor;
import org.apache.maven.plugin.descriptor.PluginDescriptor;
import org.apache.maven.plugin.descriptor.PluginDescriptorBuilder;
import org.junit.Test;

/**
 * The goals of both plugins: this module's and, from its dependency, wrapper-maven-plugin's.
 */
public class PluginGoalsTest {

    /**
     * Each pair is a run parameter and the property its default reads, so servicePort must be
     * configured as "${maven.thrift.servicePort}".
     */
    private static final String[][] RUN_PARAMETERS = {
        {"fork", "maven.service.fork"},
        {"servicePort", "maven.thrift.servicePort"},
        {"workThreads", "maven.thrift.workThreads"},
        {"connectionLimit", "maven.thrift.connectionLimit"},
        {"idleConnectionTimeout", "maven.thrift.idleConnectionTimeout"},
    };

    @Test
    public void descriptorsRegisterGoalsAndRunParameters() throws Exception {
        Set<String> plugins = new HashSet<>();
        // getResources returns each matching plugin.xml on the classpath, so this module's
        // descriptor and its dependency's descriptor are both checked.
        Enumeration<URL> descriptors = getClass().getClassLoader().getResources("META-INF/maven/plugin.xml");
        while (descriptors.hasMoreElements()) {
            PluginDescriptor plugin;
            try (Reader reader = new InputStreamReader(descriptors.nextElement().openStream(), "UTF-8")) {
                plugin = new PluginDescriptorBuilder().build(reader);
            }
            plugins.add(plugin.getArtifactId());
            // getMojo gives null for an absent goal, so a missing goal fails here with a
            // NullPointerException.
            assertFalse(plugin.getMojo("docker-init").isProjectRequired());
            MojoDescriptor run = plugin.getMojo("run");
            assertFalse(run.isProjectRequired());
            for (String[] parameter : RUN_PARAMETERS) {
                assertTrue(parameter[0], run.getParameterMap().containsKey(parameter[0]));
                assertEquals("${" + parameter[1] + "}", run.getMojoConfiguration().getChild(parameter[0]).getValue());
            }
        }
        // Being a set, two descriptors with the same artifact id would still count once here.
        assertEquals(new HashSet<>(Arrays.asList("wrapper-maven-plugin", "dbservice-wrapper-maven-plugin")), plugins);
    }

    @Test(timeout = 10000)
    public void forkedRunReturnsWithServiceListening() throws Exception {
        for (BaseWrapperRunMojo mojo : new BaseWrapperRunMojo[] {new WrapperRunMojo(), new DbServiceWrapperRunMojo()}) {
            int port = freePort();
            // With fork on, execute must return only after the service listens, so accepts has to
            // succeed at once.
            configure(mojo, true, port).execute();
            assertTrue(accepts(port));
        }
    }

    @Test(timeout = 10000)
    public void runWithoutForkWaitsUntilInterrupted() throws Exception {
        int port = freePort();
        BaseWrapperRunMojo mojo = configure(new WrapperRunMojo(), false, port);
        Thread goal = new Thread(() -> {
            try {
                mojo.execute();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        goal.start();
        // Polls every 50 ms until the service listens; the 10-second timeout bounds the loop.
        while (!accepts(port)) {
            Thread.sleep(50);
        }
        // A thread still alive after 500 ms shows that execute blocks when fork is off.
        goal.join(500);
        assertTrue(goal.isAlive());
        goal.interrupt();
        goal.join(5000);
        assertFalse(goal.isAlive());
    }

    @Test(expected = MojoExecutionException.class)
    public void startOnTakenPortFailsGoal() throws Exception {
        // The socket stays bound while execute runs, so the goal must fail with
        // MojoExecutionException.
        try (ServerSocket taken = new ServerSocket(0)) {
            configure(new DbServiceWrapperRunMojo(), true, taken.getLocalPort()).execute();
        }
    }

    /** Sets the private parameter fields as Maven injects them. */
    private static BaseWrapperRunMojo configure(BaseWrapperRunMojo mojo, boolean fork, int port) throws Exception {
        for (Object[] parameter : new Object[][] {{"fork", fork}, {"servicePort", port}}) {
            // Fields are looked up on BaseWrapperRunMojo itself, so they must be declared there;
            // Field.set unboxes the Boolean and Integer values.
            Field field = BaseWrapperRunMojo.class.getDeclaredField((String) parameter[0]);
            field.setAccessible(true);
            field.set(mojo, parameter[1]);
        }
        return mojo;
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose, and the socket is closed so the port is free, though
        // another process may take it first.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static boolean accepts(int port) {
        // Any failure to connect counts as not listening.
        try (Socket socket = new Socket("localhost", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
