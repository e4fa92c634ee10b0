package unnamed;

/**
 * The analyses configuration of the session's configuration. The configuration holds one
 * analyses section for all channels, so every channel name finds that section (null while the
 * configuration has none).
 */
public class AnalysesProvider implements AnalysisController {

    @Override
    public AnalysesConfig getConfig(String name) {
        WorkspaceController controller = AppContext.getInstance().getWorkspaceController();
        TradingContext model = controller == null ? null : controller.getModel();
        return model == null ? null : model.getAnalysesConfig();
    }
}
