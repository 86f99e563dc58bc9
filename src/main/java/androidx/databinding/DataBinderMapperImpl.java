package androidx.databinding;

/**
 * The application's merged mapper that DataBindingUtil asks: it holds the app module's mapper,
 * which adds the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new io.lorrivio.djpda.DataBinderMapperImpl());
  }
}
