/*
 * Fragment that inflates fragment_first and, once its view exists, makes button_first follow
 * action_FirstFragment_to_SecondFragment through the enclosing NavController.
 */
package money.com.invoicemanager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import money.com.invoicemanager.R;

/**
 * A simple {@link Fragment} subclass that navigates to {@link SecondFragment}.
 */
public class FirstFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_first, container, false);
  }

  @Override
  public void onViewCreated(View view,
                            Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // findNavController searches up from this fragment to its NavHostFragment, so the fragment
    // must sit in a navigation graph that defines this action, or the call throws.
    view.findViewById(R.id.button_first).setOnClickListener(v ->
        NavHostFragment.findNavController(FirstFragment.this)
            .navigate(R.id.action_FirstFragment_to_SecondFragment)
    );
  }
}
