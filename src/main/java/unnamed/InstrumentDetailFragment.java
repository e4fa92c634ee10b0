/*
 * Abstract base fragment that reads its setup values in onCreate and resolves the instrument and
 * client from the app component. onDestroy clears the client and instrument and sets destroyed.
 * Subclasses supply the item list and the adapter.
 */
package unnamed;

import android.os.Bundle;

import com.veldefen.nfta.client.custom.NftaClient;

import java.util.List;

public abstract class InstrumentDetailFragment extends BaseFragment2 {
  public QuoteItem instrument;
  public int aid;
  public int timeframe;
  public NftaClient client;
  public NftaClient.DataManager dataSource;
  public String provider;
  public int timestamp;
  public String story;

  public boolean destroyed = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Falls back to the saved state, which onSaveInstanceState fills with the arguments. With
    // neither present, onCreate throws.
    Bundle args = getArguments() != null ? getArguments() : savedInstanceState;
    if(args == null) {
      throw new NullPointerException("No arguments");
    }
    provider = args.getString("provider", null);
    // -1 marks a missing timeframe or aid, and a missing timestamp reads as 0.
    timeframe = args.getInt("timeframe", -1);
    aid = args.getInt("aid", -1);
    timestamp = args.getInt("timestamp", 0);
    story = args.getString("story", null);

    // Bundle.getInt returns 0 when the key is absent, so a missing id looks up instrument 0.
    int id = args.getInt("quote.id");
    instrument = getAppComponent().findCallback(id);
    if(instrument == null) {
      throw new NullPointerException("Required instrument not found");
    }
    client = getAppComponent().getNftaClient();
    dataSource = client.getDataManager();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // After this, client and instrument are null, so work that finishes later should check
    // destroyed before using them.
    destroyed = true;
    this.client = null;
    this.instrument = null;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putAll(getArguments());
  }

  /**
   * Returns the items of this fragment.
   */
  public abstract List buildItems();

  /**
   * @return the corresponding AnalysisDetail.
   */
  public abstract AnalysisDetail createAdapter();
}
