/*
 * Defines a Maven goal named run, usable without a project, that starts the face API service.
 */
package net.sylaren.service.mtfsdk.mavenplugin;

import net.gdface.service.sdk.FaceApiServiceMain;
import net.sylaren.service.mtfsdk.BaseWrapperRunMojo;

import org.apache.maven.plugins.annotations.Mojo;

/**
 * wrapper-maven-plugin 启动应用
 */
@Mojo(name = "run", requiresProject = false)
public class WrapperRunMojo extends BaseWrapperRunMojo {

	@Override
	public void doExecute() {
		// Calls main directly in the running JVM, passing makeArgs output as command-line
		// arguments.
		FaceApiServiceMain.main(makeArgs());
	}

}
