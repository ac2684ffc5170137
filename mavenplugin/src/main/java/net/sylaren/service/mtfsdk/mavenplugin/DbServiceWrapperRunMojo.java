/*
 * Binds the run goal, which needs no project, to the facedb service's main entry point through the
 * inherited run base class.
 */
package net.sylaren.service.mtfsdk.mavenplugin;

import net.gdface.service.facedb.FacedbServiceMain;
import net.sylaren.service.mtfsdk.BaseWrapperRunMojo;

import org.apache.maven.plugins.annotations.Mojo;

/**
 * 启动wrapper服务(实际是以{@link FacedbServiceMain}执行主函数调用)<br>
 */
@Mojo(
        name = "run",
        requiresProject = false
)
public class DbServiceWrapperRunMojo extends BaseWrapperRunMojo {
    @Override
    public void doExecute(){
        // Calls the service's main method directly in the Maven process, passing the argument
        // array that the inherited makeArgs builds.
        FacedbServiceMain.main(this.makeArgs());
    }
}
