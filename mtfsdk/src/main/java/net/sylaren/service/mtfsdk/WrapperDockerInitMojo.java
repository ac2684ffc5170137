/*
 * Registers a docker-init goal that can run without a project. Its execute body is empty, so the
 * goal finishes at once with no effect.
 */
package net.sylaren.service.mtfsdk;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.Mojo;

/**
 * 对sdkd 包装程序执行docker-init目标，当前不执行任何操作
 *
 */
@Mojo(name = "docker-init", requiresProject = false)
public class WrapperDockerInitMojo
        extends AbstractMojo {
    public void execute()
            throws MojoExecutionException, MojoFailureException {
        
    }
}
