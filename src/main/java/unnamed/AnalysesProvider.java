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

    /** The analyses configurations by channel name: the one section under the general channel. */
    public java.util.Map<String, AnalysesConfig> getConfigs() {
        java.util.Map<String, AnalysesConfig> configs = new java.util.HashMap<String, AnalysesConfig>();
        AnalysesConfig config = getConfig("Veldefen_General");
        if (config != null) {
            configs.put("Veldefen_General", config);
        }
        return configs;
    }
}
