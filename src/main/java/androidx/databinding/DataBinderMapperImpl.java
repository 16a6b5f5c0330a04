package androidx.databinding;

/** The app's merged mapper, which DataBindingUtil asks for every binding. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.albevex.mdmh.DataBinderMapperImpl());
  }
}
