/*
 * Base for Maven goals that start a service. Maven injects the fork flag and four service
 * settings. A subclass's doExecute turns the settings into a command line through makeArgs and
 * starts the service. execute then blocks the build thread unless fork is true. A failure in
 * doExecute stops the goal before any waiting.
 */
package net.sylaren.service.mtfsdk;

import java.util.ArrayList;

import net.gdface.service.sdk.FaceApiServiceConstants;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Parameter;

/**
 * 用于启动sdkd maven 插件,启动成功后会一直wait住不返回，只有设置fork参数
 * 才不会wait住
 *
 */
public abstract class BaseWrapperRunMojo
        extends AbstractMojo
        implements FaceApiServiceConstants {

    /**
     * Defaults to false, so by default a successful start never lets the goal return.
     */
    @Parameter(property = "maven.service.fork", defaultValue = "false")
    private boolean fork;
    
    @Parameter(property = "maven.thrift.servicePort")
    private int servicePort = 26421;

    @Parameter(property = "maven.thrift.workThreads")
    private int workThreads = Runtime.getRuntime().availableProcessors();

    @Parameter(property = "maven.thrift.connectionLimit")
    private int connectionLimit = 32;
    
    @Parameter(property = "maven.thrift.idleConnectionTimeout")
    private int idleConnectionTimeout = 60;
    /**
     * 启动服务，未设置fork时一直等待
     */
    public void execute()
            throws MojoExecutionException, MojoFailureException {
        try {
            doExecute();
        } catch (Exception e) {
            // The original exception is kept as the cause, so Maven reports a startup error as an
            // execution failure and the wait below is never reached.
            throw new MojoExecutionException(e.getMessage(), e);
        }
        // doExecute is expected to return once the service is started; without this wait
        // the Maven build would end right after startup.
        if (!fork) {
            waitIndefinitely();
        }
    }
    
    /**
     * Starts the service with the arguments from makeArgs(); called by execute.
     */
    public abstract void doExecute();

    /**
     * 根据配置组建启动参数对象
     * @return 启动参数数组
     */
    protected String[] makeArgs(){
        ArrayList<String> list = new ArrayList<>(16);
        list.add("--port");
        list.add(Integer.toString(servicePort));
        list.add("--threads");
        list.add(Integer.toString(workThreads));
        list.add("--connectionLimit");
        list.add(Integer.toString(connectionLimit));
        list.add("--idleConnectionTimeout");
        list.add(Integer.toString(idleConnectionTimeout));
        // Gives eight strings in flag and value pairs; with the defaults on four cores: --port
        // 26421 --threads 4 --connectionLimit 32 --idleConnectionTimeout 60.
        return list.toArray(new String[list.size()]);
    }

    private void waitIndefinitely() {
        Object lock = new Object();
        synchronized (lock) {
            try {
                // The lock is local and nothing else can reach it, so no notify comes. Only an
                // interrupt ends the wait; it is logged and execute then returns normally.
                lock.wait();
            } catch (InterruptedException e) {
                getLog().warn("RunMojo.interrupted", e);
            }
        }
    }
}
