/*
 * Defines a Maven goal named docker-init that can run outside any project; invoking it does
 * nothing.
 */
package net.sylaren.service.mtfsdk.mavenplugin;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Mojo;

/**
 * wrapper-maven-plugin docker-init 目标，目前不执行任何操作
 */
@Mojo(  name = "docker-init", 
        requiresProject = false)
public class WrapperDockerInitMojo extends AbstractMojo {

    /**
     * The empty body returns without error, so the goal always succeeds.
     */
    @Override
    public void execute() throws MojoExecutionException, MojoFailureException {

    }

}
