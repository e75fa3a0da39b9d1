// Stands in for the maker's library class json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaRespostaJson.
package json.stm.model.redesim.documentosws21;

/** The generated closure certificate's id and the generator's messages. */
public class GerarCertidaoBaixaEmpresaRespostaJson extends GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson {
}
