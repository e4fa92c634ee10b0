/*
 * Keeps one shared holder, created lazily by the first getInstance call, whose short mapper
 * setShortMapper stores for later readers.
 */
package unnamed;

public class AppStateHolder {
   public static AppStateHolder instance;
   public AbstractShortMapper shortMapper;

   public static AppStateHolder getInstance() {
      if(instance == null) {
         instance = new AppStateHolder();
      }

      return instance;
   }

   public void setShortMapper(AbstractShortMapper mapper) {
      this.shortMapper = mapper;
   }
}
