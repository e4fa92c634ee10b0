package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class PassThroughFilter implements ResultMapper {

   public static final PassThroughFilter instance = new PassThroughFilter();

   /**
    * Gets instance of the singleton pass through data filter.
    */
   public static ResultMapper getInstance() {

      return instance;
   }

   /**
    * Returns data unchanged and ignores loadOptions.
    */
   @Override
   public Resource map(Resource data, Options loadOptions) {

      return data;
   }
}
