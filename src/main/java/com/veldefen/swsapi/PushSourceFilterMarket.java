package com.veldefen.swsapi;

import java.io.Serializable;
import java.util.List;

/**
 * Market a push-source filter definition offers: its name and the MICs it stands for.
 */
public class PushSourceFilterMarket implements Serializable {
   private static final long serialVersionUID = 1L;
   private String name;
   private List<String> mics;

   public PushSourceFilterMarket(String name, List<String> mics) {
      this.name = name;
      this.mics = mics;
   }

   public String getName() {
      return this.name;
   }

   public List getMics() {
      return this.mics;
   }
}
