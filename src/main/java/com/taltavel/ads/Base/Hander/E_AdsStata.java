package com.taltavel.ads.Base.Hander;

// Inter
// 1 Load -> Loading
// 2.1 loadfailed -> error
// 2.2 showed ->showing
// closed -> close ->Finished

//Video
// 2.1 loadfailed -> error
// 2.2 load success -> Loaded
public enum  E_AdsStata {
    /**
     * Unity receives these names through toString, so renaming a constant changes the event text.
     */
    Init, Error, Loaded, Loading, Showing, Close, Finished, Sucess
}
