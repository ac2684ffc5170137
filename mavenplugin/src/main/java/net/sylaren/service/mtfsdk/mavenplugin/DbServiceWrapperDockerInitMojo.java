/*
 * Registers the docker-init goal with Maven. Because requiresProject is false, the goal can run
 * outside any project directory.
 */
package net.sylaren.service.mtfsdk.mavenplugin;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Mojo;

/**
 * Mojo for the {@code docker-init} goal; currently performs no action.
 */
@Mojo(
    name = "docker-init",
    requiresProject = false
    )
public class DbServiceWrapperDockerInitMojo extends AbstractMojo {

    /**
     * The empty body lets the goal finish without error and never throw either declared exception.
     */
    @Override
    public void execute() throws MojoExecutionException, MojoFailureException {
    }

}
