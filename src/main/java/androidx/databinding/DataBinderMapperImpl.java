package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates by this name (made by the data binding compiler). It
 * hands every lookup on to the app's mapper, which in turn adds the adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quatelin.mobility.DataBinderMapperImpl());
  }
}
