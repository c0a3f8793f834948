package android.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Data Binding runtime's DataBinderMapper (com.android.databinding:library; not
 * served by the registries this build uses): the base of the generated mappers, which can name the
 * mappers of the libraries they depend on.
 */
public abstract class DataBinderMapper {

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
